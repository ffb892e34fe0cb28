package modin.util;

import java.util.StringTokenizer;

public class PathFinder
{
	/**
	* returns the path name of this application in OS style
	*/
	public static String getPath()
	{
		return System.getProperty("user.dir");
	}
	
	/**
	* returns the path name of this application in URL style (to read images out of the jar)
	*/
	public static String getUrl()
	{
		String url;
		String path = getPath();

		url = "file:/";
		// Splits on backslashes and slashes, so "C:\apps\vio" becomes "file:/C:/apps/vio/" and
		// "/apps/vio" becomes "file:/apps/vio/"; the result always ends with a slash.
		StringTokenizer pt = new StringTokenizer(path,"\\/");
		
		while (pt.hasMoreElements())
		{
			url = url + pt.nextElement() + "/";
		}
		
		return url;
	}
}
