/*
 * Holds the update-check endpoint, the channel value appended to its query, and the store APK
 * address.
 */
package teldenex.clean.tools;

public class Constant {
	// 版本更新
	public static String updata_tools_url = "https://store.appvendor.example/api/store/update?channel=";
	public static String updata_tools_url_qudao = "Tool_Web";
	public static String down_appstore_url = "https://channel.appvendor.example/apk/appvendor_tool.apk";
}
