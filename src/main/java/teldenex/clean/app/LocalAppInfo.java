/*
 * Carries one app's package, name, version strings, logo and url, along with its icon bitmap.
 */
package teldenex.clean.app;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LocalAppInfo implements Serializable,Cloneable {
	private static final long serialVersionUID = -7943803951433837123L;

    public String logo;
    public String mPackage;
    public String name;
    public String url;
    
    public String versionName;
    public String versionCode;

    public Bitmap iconBitmap;//应用图标
    
    
    /**
     * Copies field by field after super.clone: each String is rebuilt with new String, while
     * iconBitmap stays shared between the original and the copy. A failed clone is printed and
     * null is returned.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
   
    	LocalAppInfo appInfo = null;
    	try {
    		appInfo = (LocalAppInfo) super.clone();
		    appInfo.logo= copyString(logo);
		    appInfo.mPackage= copyString(mPackage);
			appInfo.name= copyString(name);
			appInfo.url= copyString(url);
			appInfo.versionName= copyString(versionName);
			appInfo.versionCode= copyString(versionCode);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
    
    	return appInfo;
    }

	private String copyString(String str){
		if (str == null){
            return null;
		}else{
            return new String(str);
		}
	}
}
