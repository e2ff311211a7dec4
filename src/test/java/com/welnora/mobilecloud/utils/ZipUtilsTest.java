/*
 * Round-trips a small folder through ZipUtils. The folder holds a file, a file in a subfolder, and
 * an empty folder. It is zipped, unzipped into a target and into a named subfolder of that target,
 * and its entries are listed. Every entry keeps the source folder's name as its top level, so
 * log/a.txt comes back under out/log, and the empty folder survives as a directory.
 */
package com.welnora.mobilecloud.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZipUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipThenUnzipGivesBackTheSameFiles() throws Exception {
        File src = tmp.newFolder("log");
        Files.write(new File(src, "a.txt").toPath(), "first".getBytes(StandardCharsets.UTF_8));
        new File(src, "sub").mkdirs();
        Files.write(new File(src, "sub/b.txt").toPath(), "second".getBytes(StandardCharsets.UTF_8));
        new File(src, "empty").mkdirs();
        String zip = new File(tmp.getRoot(), "log.zip").getPath();

        ZipUtils.zipFolder(src.getPath(), zip);
        File out = tmp.newFolder("out");
        ZipUtils.unzipFolder(zip, out.getPath());

        assertEquals("first", new String(Files.readAllBytes(new File(out, "log/a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("second", new String(Files.readAllBytes(new File(out, "log/sub/b.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals(true, new File(out, "log/empty").isDirectory());

        // The third argument nests the extracted tree one level deeper, under out/named.
        ZipUtils.unzipFolder(zip, out.getPath(), "named");
        assertEquals("first", new String(Files.readAllBytes(new File(out, "named/log/a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("second", new String(Files.readAllBytes(new File(out, "named/log/sub/b.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals(true, new File(out, "named/log/empty").isDirectory());

        List<String> files = new ArrayList<>();
        // The order of the entries is not assumed, so the paths are sorted before comparing. With
        // the flags false and true only the two files come back, as relative paths; with true and
        // false there is one entry.
        for (File f : ZipUtils.getFileList(zip, false, true)) {
            files.add(f.getPath());
        }
        Collections.sort(files);
        assertEquals(List.of("log/a.txt", "log/sub/b.txt"), files);
        assertEquals(1, ZipUtils.getFileList(zip, true, false).size());
    }
}
