/*
 * Extracts every entry of a zip file on disk into an output folder and creates folders as needed.
 * Each entry name goes through resolveEntry, which throws if its canonical path leaves the output
 * folder. Any failure, checked or not, is rethrown unchanged through rethrowUnchecked.
 */
package com.belratix.newssdk.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
//		文件解压
    public static void unzipFile(String zipFileString, String outPathString) {
        try {
            TLog.log("ttt UnZipFolder ...");
            ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
            ZipEntry zipEntry;
            String szName = "";
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    // Removes the trailing "/" from directory names, so "img/" becomes "img".
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = resolveEntry(outPathString, szName);
                    folder.mkdirs();
                } else {
                    File file = resolveEntry(outPathString, szName);
                    // Parents are created here, so a file entry can appear before its folder
                    // entry.
                    file.getParentFile().mkdirs();
                    TLog.log("文件目录.................==="+outPathString + File.separator + szName);
                    file.createNewFile();
                    FileOutputStream out = new FileOutputStream(file);
                    int len;
                    byte[] buffer = new byte[1024];
                    // Returns -1 at the end of the current entry, and the outer loop then moves to
                    // the next entry.
                    while ((len = inZip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    out.close();
                }
            }
            inZip.close();
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // 解析压缩条目的目标文件，且必须位于解压目录之内
    private static File resolveEntry(String baseDir, String entryName) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // Same containment check as VersionUpdater.resolveEntry; an entry that resolves to the
        // base folder itself is accepted.
        File target = new File(baseDir + File.separator + entryName);
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
        return target;
    }

    // 将受检异常原样抛出，无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
