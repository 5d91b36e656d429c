/*
 * Reads, writes, dates and deletes small text files under one base directory. I/O errors are
 * swallowed and reported as null, false, 0 or an empty list. readList splits stored text on a
 * fixed separator. Names are appended directly to the base path, so the base path needs its own
 * trailing separator for the files to land inside that directory.
 */
package com.elderix.sdk.storage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileStorage {
    private String basePath = null;

    public FileStorage(String basePath) {
        this.basePath = basePath;
    }

    private List<String> parseList(String text) {
        List<String> items = new ArrayList<String>();

        try {
            if(text != null && text.length() != 0) {
                // The split uses the literal separator. For example, "a#!#%b" gives [a, b]. Null
                // or empty text gives an empty list.
                items = Arrays.asList(text.split("#!#%"));
            }
        } catch (Exception e) {
        }

        return items;
    }

    public long getLastModified(String name) {
        long lastModified = 0L;

        try {
            File file = new File(this.basePath + name);
            if(file.exists()) {
                // A file that does not exist reports 0, which the callers' age checks then treat
                // as very old.
                lastModified = file.lastModified();
            }
        } catch (Exception e) {
        }

        return lastModified;
    }

    public boolean writeText(String name, String content) {
        boolean written = false;

        try {
            String path = this.basePath + name;
            // Passing false means overwrite, so the file holds only the new content. Any failure
            // returns false.
            BufferedWriter writer = new BufferedWriter(new FileWriter(path, false));
            writer.write(content);
            writer.flush();
            writer.close();
            written = true;
        } catch (Exception e) {
        }

        return written;
    }

    public List<String> readList(String name) {
        String text = this.readText(name);
        List<String> items = new ArrayList<String>();
        if(text != null) {
            try {
                // The entries are copied into an ArrayList because Arrays.asList has a fixed size,
                // so callers can add to the result.
                items.addAll(this.parseList(text));
            } catch (Exception e) {
            }
        }

        return items;
    }

    public String readText(String name) {
        String result = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;

        try {
            String path = this.basePath + name;
            File file = new File(path);
            // A missing file returns null. An existing empty file returns an empty string instead.
            if(file.exists()) {
                StringBuilder builder = new StringBuilder("");
                streamReader = new InputStreamReader(new FileInputStream(file), "UTF8");
                reader = new BufferedReader(streamReader);

                while(true) {
                    String line = reader.readLine();
                    if(line == null) {
                        result = builder.toString();
                        break;
                    }

                    // readLine strips line terminators and none are added back, so a multi-line
                    // file comes back joined into one line.
                    builder.append(line);
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                if(streamReader != null) {
                    streamReader.close();
                }

                if(reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }

        }

        return result;
    }

    public void deleteFile(String name) {
        String path = this.basePath + name;
        File file = new File(path);
        if(file.exists()) {
            // The result of delete is ignored, so a failed delete goes unreported.
            file.delete();
        }

    }
}
