/*
 * Abstract mapping from an album name to the directory File that holds that album.
 */
package com.braneren.rrmj.society.picture;

import java.io.File;

abstract class AlbumStorageDirFactory {
    public abstract File getAlbumStorageDir(String albumName);
}
