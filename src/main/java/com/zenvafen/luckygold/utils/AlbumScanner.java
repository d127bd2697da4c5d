/*
 * Turns the folder-to-images map of an ImageScanResult into one AlbumFolderInfo per folder. The
 * result comes from the scan inherited from ImageScanner.
 */
package com.zenvafen.luckygold.utils;

import android.content.Context;

import com.zenvafen.luckygold.model.AlbumFolderInfo;
import com.zenvafen.luckygold.model.ImageInfo;
import com.zenvafen.luckygold.model.ImageScanResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 扫描相册图片，并把扫描结果整理成文件夹列表，每个文件夹以第一张图为封面
 */
public class AlbumScanner extends ImageScanner {

    public ArrayList<AlbumFolderInfo> buildFolders(Context context, ImageScanResult result) {
        ArrayList<AlbumFolderInfo> folders = new ArrayList<>();
        for (Map.Entry<File, List<File>> entry : result.getFolderImages().entrySet()) {
            List<ImageInfo> images = new ArrayList<>();
            for (File file : entry.getValue()) {
                images.add(new ImageInfo(file));
            }
            // The name is the directory's last path segment and the cover is the first file. Each
            // list must hold at least one file, or get(0) throws. Folder order follows the map's
            // iteration order.
            folders.add(new AlbumFolderInfo(entry.getKey().getName(), entry.getValue().get(0), images));
        }
        return folders;
    }
}
