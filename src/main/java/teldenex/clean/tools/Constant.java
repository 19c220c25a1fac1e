package teldenex.clean.tools;

public class Constant {
	// 版本更新
	public static String updata_tools_url = "http://store.appvendor.example/api/store/update?channel=";
	public static String updata_tools_url_qudao = "Tool_Web";
	public static String down_appstore_url = "http://channel.appvendor.example/apk/appvendor_tool.apk";
}
