/*
 * Process-wide database directory, set at app start and ending in a slash.
 */
package unnamed;

public class AppConfig {
	
	public static String dbDir;
	
}
