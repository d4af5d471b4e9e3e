/*
 * String helpers that split a path at the platform separator into its folder, file name and
 * extension-less name, and rebuild a run of path segments joined with '/'.
 */
package kr.tj.commonModules.common;

import java.io.File;

public class Path
{

	/**
	 * 경로에서 파일이름부분을 반환
	 */
	public static String getFileName(String _strPath)
	{
		int index = _strPath.lastIndexOf(File.separatorChar);
		String ret = "";
		// The separator must sit after position 0, so "/a.mp3" and a bare "a.mp3" both give "";
		// "/sdcard/a.mp3" gives "a.mp3".
		if (index > 0)
			ret = _strPath.substring(++index, _strPath.length());

		return ret;
	}

	public static String getFileNameWithoutExt(String _strPath)
	{
		String strFileName = getFileName(_strPath);
		return getFileNameWithoutExtFromFileName(strFileName);

	}

	public static String getFileNameWithoutExtFromFileName(String _strFileName)
	{
		String ret = "";
		int index = _strFileName.lastIndexOf(".");
		// A name with no dot, or with only a leading dot such as ".nomedia", gives "".
		if (index > 0)
			ret = _strFileName.substring(0, index);

		return ret;

	}

	public static String getFolderpath(String _strPath)
	{
		String ret = "";
		int index = _strPath.lastIndexOf(File.separatorChar);
		// Keeps the trailing separator, so "/sdcard/a.mp3" gives "/sdcard/".
		if (index > 0)
			ret = _strPath.substring(0, ++index);

		return ret;
	}

	public static String getSubFolder(String strPath, int nStart, int nCount)
	{
		String strSubFolder = "";
		int nEnd = nStart + nCount;

		// split reads the separator as a regex, and a leading separator yields an empty first
		// element. "/a/b/c" becomes ["", "a", "b", "c"], so nStart 1 with nCount 2 gives "/a/b";
		// too few segments gives "".
		String strTemp[] = strPath.split(File.separator);
		int nSize = strTemp.length;
		if (nSize >= nEnd)
		{
			for (int i = nStart; i < nEnd; i++)
			{
				strSubFolder += ("/" + strTemp[i]);
			}
		}

		return strSubFolder;
	}
}
