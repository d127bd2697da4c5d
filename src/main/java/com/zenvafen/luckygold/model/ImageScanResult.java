/*
 * Collects image files into per-folder lists, with each image added under its parent folder and
 * the map keeping the folders in the order they were first seen.
 */
package com.zenvafen.luckygold.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次图片扫描的结果：按文件夹分组的图片文件，文件夹按第一次出现的顺序
 */
public class ImageScanResult {

    private final Map<File, List<File>> folderImages = new LinkedHashMap<>();

    public void addImage(File image) {
        // An image with no parent gives a null folder, and LinkedHashMap accepts that as a key, so
        // such images are grouped together under null.
        File folder = image.getParentFile();
        List<File> images = folderImages.get(folder);
        if (images == null) {
            images = new ArrayList<>();
            folderImages.put(folder, images);
        }
        images.add(image);
    }

    public Map<File, List<File>> getFolderImages() {
        return folderImages;
    }
}
