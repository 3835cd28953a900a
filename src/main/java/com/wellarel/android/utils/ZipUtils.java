/*
 * Unpacks zip archives from a stream or a file path into a target directory. Each entry passes
 * through entryFile, which resolves canonical paths and throws IOException for any entry that
 * would land outside the base directory. Directory entries become folders. File entries get their
 * parent folders created and are copied in 1 KB chunks.
 */
package com.wellarel.android.utils;

import com.wellarel.android.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. With base
     * "/data/out", the entry "../x" resolves to "/data/x" and throws. Checking against the prefix
     * with a trailing separator stops "/data/outside" from passing as if it were inside
     * "/data/out".
     */
    private static File entryFile(String basePath, String entryName) throws IOException {
        File base = new File(basePath + File.separator).getCanonicalFile();
        File target = new File(basePath + File.separator + entryName);
        String targetPath = target.getCanonicalPath();
        String basePrefix = base.getPath().endsWith(File.separator) ? base.getPath()
            : base.getPath() + File.separator;
        if (!targetPath.equals(base.getPath()) && !targetPath.startsWith(basePrefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return target;
    }

    /**
     * Reads entries until getNextEntry returns null. Both the zip stream and the caller's stream
     * are closed at the end.
     */
    public static void unzipStream(InputStream istream, String unzipFilePath) throws IOException {
        FileOutputStream fileout = null;
        ZipInputStream zipinputstream = null;
        ZipEntry zipentry = null;
        zipinputstream = new ZipInputStream(istream);
        while (true) {
            zipentry = zipinputstream.getNextEntry();
            if (zipentry == null) {
                break;
            }
            String nameString = zipentry.getName();
            File f = null;
            if (zipentry.isDirectory()) {
                String name = zipentry.getName();
                // Directory names end in '/'. That is dropped before the path is resolved.
                name = name.substring(0, name.length() - 1);
                File folder = entryFile(unzipFilePath, name);
                folder.mkdirs();
                continue;
            } else {
                if (!nameString.equals("") && nameString.contains("/")) {
                    String[] filesname = nameString.split("/");
                    // Gives the entry's parent, e.g. "a/b/c.txt" gives "a/b/". mkdirs creates
                    // every missing level of it.
                    String filesPath = nameString.replace(filesname[filesname.length - 1], "");
                    File file = entryFile(unzipFilePath, filesPath);
                    if (!file.exists() && !file.isDirectory()) {
                        file.mkdirs();
                    }
                }
            }

            File entryTarget = entryFile(unzipFilePath, nameString);
            try {
                f = entryTarget;
                f.createNewFile();
            } catch (Exception e) {

                LogUtil.error("UnZipFolder", "error" + e.getMessage());
                f = null;
            }
            fileout = new FileOutputStream(f);
            int b;
            byte[] by = new byte[1024];
            // read returns -1 at the end of the current entry, not the whole archive, so the loop
            // then moves on to the next entry.
            while ((b = zipinputstream.read(by)) != -1) {
                fileout.write(by, 0, b);
                fileout.flush();
            }
            fileout.close();
        }
        zipinputstream.close();
        istream.close();
    }

    /**
     * 解压文件
     * 
     * @param zipFileString
     * @param outPathString
     * @throws IOException
     */

    public static void unzipFile(String zipFileString, String outPathString) throws IOException {
        // Same as unzipStream but reads from a path. Closing the ZipInputStream also closes the
        // FileInputStream it wraps.
        FileOutputStream fileout = null;
        ZipInputStream zipinputstream = null;
        ZipEntry zipentry = null;
        zipinputstream = new ZipInputStream(new FileInputStream(zipFileString));
        while (true) {
            zipentry = zipinputstream.getNextEntry();
            if (zipentry == null) {
                break;
            }
            String nameString = zipentry.getName();
            File f = null;
            if (zipentry.isDirectory()) {
                String name = zipentry.getName();
                name = name.substring(0, name.length() - 1);
                File folder = entryFile(outPathString, name);
                folder.mkdirs();
                continue;
            }
            // Every file entry is checked against the base before anything is written. Because the
            // path always includes the base directory, the parent exists to create.
            f = entryFile(outPathString, nameString);
            f.getParentFile().mkdirs();
            f.createNewFile();
            fileout = new FileOutputStream(f);
            int b;
            byte[] by = new byte[1024];
            while ((b = zipinputstream.read(by)) != -1) {
                fileout.write(by, 0, b);
                fileout.flush();
            }
            fileout.close();
        }
        zipinputstream.close();
    }

}
