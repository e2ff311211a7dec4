/*
 * Zips a directory tree into one archive, and extracts, lists or streams entries from an existing
 * archive, using the java.util.zip streams. zipFolder walks the source tree recursively through
 * zipFiles, naming entries relative to the source's parent so the folder name leads every path.
 * unzipFolder writes entries to disk and skips any whose canonical path falls outside the output
 * directory. getFileList and upZip read entries without extracting them.
 */
package com.welnora.mobilecloud.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

  public ZipUtils() {

  }

  /**
   * Directory entries become folders and file entries are copied from the zip stream, creating
   * parent folders when needed; existing files are overwritten.
   */
  public static void unzipFolder(String zipPath, String outputPath) throws Exception {
    try (ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipPath))) {
      ZipEntry zipEntry;
      String szName = "";
      // 解压目标目录，用于拦截跳出目录的条目
      String outputDir = new File(outputPath).getCanonicalPath() + File.separator;

      while ((zipEntry = inZip.getNextEntry()) != null) {
        szName = zipEntry.getName();

        if (zipEntry.isDirectory()) {
          //获取部件的文件夹名
          szName = szName.substring(0, szName.length() - 1);
          File folder = new File(outputPath + File.separator + szName);
          // Entries whose resolved path leaves the output directory, for example "../x", are
          // skipped.
          if (!folder.getCanonicalPath().startsWith(outputDir)) {
            continue;
          }
          folder.mkdirs();
        } else {
          File file = new File(outputPath + File.separator + szName);
          if (!file.getCanonicalPath().startsWith(outputDir)) {
            continue;
          }

          if (!file.exists()) {

            file.getParentFile().mkdirs();
            file.createNewFile();
          }

          // 获取文件的输出流
          try (FileOutputStream out = new FileOutputStream(file)) {
            int len;
            byte[] buffer = new byte[1024];

            // 读取（字节）字节到缓冲区
            while ((len = inZip.read(buffer)) != -1) {

              // 从缓冲区（0）位置写入（字节）字节

              out.write(buffer, 0, len);
              // Flushing after each 1024-byte chunk pushes data out of any buffering before the
              // next read.
              out.flush();
            }
          }
        }
      }
    }
  }

  public static void unzipFolder(String zipPath, String outputPath, String zipfilename) throws Exception {
    // Entries go under outputPath/zipfilename, each under its own name.
    unzipFolder(zipPath, outputPath + File.separator + zipfilename);
  }
  /**
   *  对文件夹进行压缩
   * @param srcPath     源地址
   * @param zipPath     目标地址
   * @throws Exception
   */
  public static void zipFolder(String srcPath, String zipPath) throws Exception {
    // The output zip is created or truncated before any source file is read.
    ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipPath));
    File file = new File(srcPath);
    // For "/a/cache/log", this passes "/a/cache/" and "log", so entries are named like
    // "log/log_main.txt".
    zipFiles(file.getParent() + File.separator, file.getName(), outZip);
    outZip.finish();
    outZip.close();
  }

  /**
   *  将文件打成ZIP包
   * @param srcPath  文件根目录
   * @param filePath 文件名
   * @param zipOutputSteam  zip后的保存节点
   * @throws Exception
   */
  private static void zipFiles(String srcPath, String filePath, ZipOutputStream zipOutputSteam)
          throws Exception {
    if (zipOutputSteam == null)
      return;

    File file = new File(srcPath + filePath);
    if (file.isFile()) {
      ZipEntry zipEntry = new ZipEntry(filePath);
      try (FileInputStream inputStream = new FileInputStream(file)) {
        zipOutputSteam.putNextEntry(zipEntry);

        int len;
        byte[] buffer = new byte[4096];

        while ((len = inputStream.read(buffer)) != -1) {
          zipOutputSteam.write(buffer, 0, len);
        }
      }

      zipOutputSteam.closeEntry();
    }
    else {

      // For a directory, the child names are appended to filePath so every entry keeps its path
      // from the root folder.
      String fileList[] = file.list();
      //如果没有子文件, 则添加进去即可
      if (fileList.length <= 0) {
        // The trailing separator marks the entry as a directory, so empty folders survive the
        // round trip.
        ZipEntry zipEntry = new ZipEntry(filePath + File.separator);
        zipOutputSteam.putNextEntry(zipEntry);
        zipOutputSteam.closeEntry();
      }

      //如果有子文件, 遍历子文件
      for (int i = 0; i < fileList.length; i++) {
        zipFiles(srcPath, filePath + File.separator + fileList[i], zipOutputSteam);
      }
    }
  }

  /**
   * Returns the stream of the entry whose name equals description; nothing is extracted to disk.
   * Closing the stream closes the archive.
   */
  public static InputStream upZip(String zipPath, String description) throws Exception {
    // The ZipFile stays open until the returned stream is closed, which is why close is overridden
    // to close both.
    final ZipFile zipFile = new ZipFile(zipPath);
    ZipEntry zipEntry = zipFile.getEntry(description);
    return new FilterInputStream(zipFile.getInputStream(zipEntry)) {
      @Override
      public void close() throws IOException {
        super.close();
        zipFile.close();
      }
    };
  }

  /**
   * Returns File objects built from entry names only, with directory names stripped of their
   * trailing "/"; nothing is extracted, and the flags choose whether folders, files or both are
   * included.
   */
  public static List<File> getFileList(String zipFileString, boolean bContainFolder, boolean bContainFile)
          throws Exception
  {
    List<File> fileList = new ArrayList<>();
    ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
    ZipEntry zipEntry;
    String szName = "";

    while ((zipEntry = inZip.getNextEntry()) != null) {
      szName = zipEntry.getName();

      if (zipEntry.isDirectory()) {

        // 获取部件的文件夹名
        szName = szName.substring(0, szName.length() - 1);
        File folder = new File(szName);
        if (bContainFolder) {
          fileList.add(folder);
        }
      }
      else {
        File file = new File(szName);
        if (bContainFile) {
          fileList.add(file);
        }
      }
    }
    inZip.close();
    return fileList;
  }

}
