/*
 * Measures total and free space on the data partition and on external storage with StatFs, in
 * bytes as block count times block size, and turns sizes into short text for the log.
 * SHOW_MEMORYSIZE ties these together and logs external figures only when external storage reports
 * itself mounted. When it is not mounted, the external getters return -1.
 */
package kr.tj.commonModules.common;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import kr.tj.commonModules.TjLog.TjLog;

public class PhoneMemoryInfo
{
	public static void SHOW_MEMORYSIZE()
	{
		String TAG = "MemoryStatus";
		TjLog.i(TAG, "< MemoryStatus >");
		TjLog.i(TAG, "Total Internal MemorySize : " + FormatSize(GetTotalInternalMemorySize()));
		TjLog.i(TAG, "Available Internal MemorySize : " + FormatSize(GetAvailableInternalMemorySize()));

		if (IsExternalMemoryAvailable())
		{
			TjLog.i(TAG, "Total External MemorySize : " + FormatSize(GetTotalExternalMemorySize()));
			TjLog.i(TAG, "Available External MemorySize : " + FormatSize(GetAvailableExternalMemorySize()));
		}
	}

	private static boolean IsExternalMemoryAvailable()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static long GetTotalInternalMemorySize()
	{
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();

		// The int block size is widened to long before the multiply, so the byte count is computed
		// in 64 bits.
		return totalBlocks * blockSize;
	}

	public static long GetAvailableInternalMemorySize()
	{
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();

		return availableBlocks * blockSize;
	}

	public static long GetTotalExternalMemorySize()
	{
		long TotalBlocks = -1;

		// The mount is checked again here because these public getters can be called without going
		// through SHOW_MEMORYSIZE's check.
		if (IsExternalMemoryAvailable())
		{
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();

			return totalBlocks * blockSize;
		}

		// -1 marks external storage that is not mounted.
		return TotalBlocks;
	}

	public static long GetAvailableExternalMemorySize()
	{
		long AvailableBlocks = -1;

		if (IsExternalMemoryAvailable())
		{
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();

			return availableBlocks * blockSize;
		}

		return AvailableBlocks;
	}

	public static String FormatSize(long size)
	{
		String suffix = null;

		// Divides by 1024 at most twice with integer truncation, so MB is the largest unit. For
		// example, 5,000,000 bytes becomes 4882 KB and then 4 MB, shown as "4MB"; below 1024 bytes
		// there is no suffix.
		if (size >= 1024)
		{
			suffix = "KB";
			size /= 1024;
			if (size >= 1024)
			{
				suffix = "MB";
				size /= 1024;
			}
		}

		StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

		// Inserts a comma every three digits from the right, working leftwards so that each insert
		// leaves the lower offsets still valid. For example, 1,048,575 bytes is 1023 KB, shown as
		// "1,023KB".
		int commaOffset = resultBuffer.length() - 3;
		while (commaOffset > 0)
		{
			resultBuffer.insert(commaOffset, ',');
			commaOffset -= 3;
		}

		if (suffix != null) resultBuffer.append(suffix);
		return resultBuffer.toString();
	}
}
