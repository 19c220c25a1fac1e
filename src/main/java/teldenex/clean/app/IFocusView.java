/*
 * Exposes position, size and half-size accessors for a view that can be read and moved on screen.
 */
package teldenex.clean.app;

public interface IFocusView {
    public float getX();
    public float getY();

    public void setX(float x);
    public void setY(float y);
    
    public int getWidth();
    public int getHeight();

    public float getHalfWidth();
    public float getHalfHeight();
}
