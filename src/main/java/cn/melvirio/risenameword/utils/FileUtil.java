/*
 * Totals the bytes under a directory tree and turns a byte count into a short text with a binary
 * unit.
 */
package cn.melvirio.risenameword.utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtil {

    /**
     * 获取文件夹或者文件的大小 ，以字节为单位
     */
    public static long getDirSize(File file) {
        // A null argument or a plain file returns 0, so only directories are measured.
        if (file != null && file.isDirectory()) {
            long dirSize = 0;
            File files[] = file.listFiles();
            // listFiles returns null when a folder cannot be read, so that folder adds nothing to
            // the total.
            if (files == null) {// 无法读取的文件夹
                return dirSize;
            }
            for (File file2 : files) {
                if (file2.isFile()) {
                    dirSize += file2.length();
                } else if (file2.isDirectory()) {
                    // A subdirectory adds its own length as reported by File.length, and then
                    // everything beneath it through recursion.
                    dirSize += file2.length();
                    dirSize += getDirSize(file2); // 递归调用继续统计
                }
            }
            return dirSize;
        }
        return 0;
    }

    /**
     * 转换文件大小，根据得到的文件大小的长度来得知这个大小是属于什么单位
     */
    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "";
        // The limits are powers of 1024. For example, 1536 falls in the KB branch and becomes
        // "1.50KB", and any negative value falls in the B branch.
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }
}
