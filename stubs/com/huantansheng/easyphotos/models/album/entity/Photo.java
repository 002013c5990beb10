// Stand-in for EasyPhotos (com.huantansheng.easyphotos.models.album.entity.Photo): one chosen file.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
