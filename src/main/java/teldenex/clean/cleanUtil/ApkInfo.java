/*
 * Holds the listing data for one app package together with its local download state, such as
 * status, download id, progress and downloaded path, and can be serialized or cloned.
 */
package teldenex.clean.cleanUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * super.clone copies every field shallowly; only the strings listed below are replaced by new
 * copies, so detailImageUrls stays shared with the original.
 */
public class ApkInfo implements Serializable,Cloneable {
	/**
	 * Serialized instances stay readable only while this value is unchanged.
	 */
	private static final long serialVersionUID = -7943803951433837123L;
	public int apkid;
	public int type;
	
    public String logo;
    public String mPackage;
    public String name;
    public String url;
    
    public String size;
    public String versionName;
    public String versionCode;
    public ArrayList<String> detailImageUrls;
    public String qrcode_img;
    public String iconUrl;
    public String videoUrl;//简介视频
    
    public int state;//当前状态
    public int is_removed;
    public String file;
    public int downid;//下载的id
    public int progress;//正在下载中的进度
    public String filesPath;//已下载文件为路径
    public String style;
    public int score;
    public String description;
    public String down_num;
    
    public boolean isSafe = false;
    public boolean isOfficial = false;
    
    public int currentActivity;//表示当前在那个Activity中
    
    
    @Override
    protected Object clone() throws CloneNotSupportedException {
   
    	ApkInfo appInfo = null;
    	try {
    		// If super.clone threw, the stack trace would be printed and null returned instead of
    		// a copy.
    		appInfo = (ApkInfo) super.clone();
		    appInfo.logo= copyString(logo);
		    appInfo.mPackage= copyString(mPackage);
			appInfo.name= copyString(name);
			appInfo.url= copyString(url);
			appInfo.versionName= copyString(versionName);
			appInfo.versionCode= copyString(versionCode);
		    appInfo.file= copyString(file);
		    appInfo.score = score;
		    appInfo.type = type;
		    appInfo.iconUrl= copyString(iconUrl);
		    appInfo.videoUrl= copyString(videoUrl);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
    
    	return appInfo;
    }

	/**
	 * Returns null for null input. Otherwise it returns a new String with the same characters, so
	 * the clone holds a distinct object that is still equal to the original.
	 */
	private String copyString(String str){
		if (str == null){
            return null;
		}else{
            return new String(str);
		}
	}

	/**
	 * The getter and setter work on filesPath, the path of the already downloaded file.
	 */
	public String getFilePath() {
		return filesPath;
	}

	public void setFilePath(String filePath) {
		this.filesPath = filePath;
	}

	public void setName(String name) {
		this.name = name;
	}
}
