/*
 * Reports free and total space of the internal data partition and of external storage. Each figure
 * is block count times block size from StatFs, turned by formatSize into a short string with a KB,
 * MB or GB suffix. External figures are read only when the storage state is mounted; otherwise the
 * literal "error" is returned in place of a size. checkSizeMore100Mb uses the same free-space
 * product but compares whole megabytes against 100 instead of formatting.
 */
package com.ralvinor.selftapingapp.selfutility;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

public class DiskUtils {

    // Check for whether external memory available or not.
    public static boolean externalMemoryAvailable() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    // Get the available space of internal memory.
    public static String getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return formatSize(availableBlocks * blockSize);
    }

    /**
     * Integer division truncates at each step. So 104,857,599 free bytes gives 99 MB and false,
     * while 104,857,600 bytes gives exactly 100 and true.
     */
    public static boolean checkSizeMore100Mb() {

            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());

        long blockSize = stat.getBlockSizeLong();

        long availableBlocks = stat.getAvailableBlocksLong();

            if (availableBlocks* blockSize/1024/1024>= 100 ) {
                return true;
            } else {
                return false;
            }
    }

    // Get the total space of internal memory.
    public static String getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return formatSize(totalBlocks * blockSize);
    }

    public static String getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return formatSize(availableBlocks * blockSize);
        } else {
            return "error" ;
        }
    }

    // Get the total space of external memory.
    public static String getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            return formatSize(totalBlocks * blockSize);
        } else {
            return "error";
        }
    }

    // This method will turn the unit of space into byte->KB/MB/GB.
    public static String formatSize(double size) {
        String suffix = null;

        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
                if (size >= 1024) {
                    suffix = "GB";
                    size /= 1024;
                }
            }
        }

        StringBuilder resultBuffer = new StringBuilder(
                new DecimalFormat(".##").format(size));
        if (suffix != null) {
            resultBuffer.append(suffix);
        }
        return resultBuffer.toString();
    }

}
