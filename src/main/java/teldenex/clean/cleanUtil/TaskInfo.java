/*
 * Holds one package name, built by TaskUtil.getTaskInfos and read by UiHandler when it kills
 * packages.
 */
package teldenex.clean.cleanUtil;

/**
 * One running package.
 */
public class TaskInfo {
	private String packageName;

	public TaskInfo(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}
}
