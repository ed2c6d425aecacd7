/*
 * Serves map tiles to the maps library from PNG files bundled in the app's assets. getTile first
 * checks the requested coordinates against the per-zoom bounds table, then reads the whole asset
 * into a byte array and wraps it as a 256x256 Tile. Coordinates out of range, or a read that
 * fails, yield the blank tile instead. Subclasses can override openTile and hasTile to change
 * where the bytes come from and which tiles count as present.
 */
package io.zaltalia.rdr2map.utils;

import android.content.res.AssetManager;
import android.util.SparseArray;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class AssetTileProvider implements TileProvider {
    
    public static final int SOURCE_MODE = 1;
    
    private static final int BUFFER_SIZE = 16 * 1024;
    // Highest tile x/y index available per zoom level
    private static SparseArray<ZoomBounds> zoomBounds = new SparseArray<ZoomBounds>() {{
        put(0, new ZoomBounds(0, 0));
        put(1, new ZoomBounds(1, 1));
        put(2, new ZoomBounds(3, 3));
        put(3, new ZoomBounds(7, 7));
    }};
    private static final int TILE_SIZE = 256;
    private static final int TILE_SIZE_PX = 256;
    protected AssetManager assetManager;
    protected int mode;
    private Tile blankTile;

    public AssetTileProvider(AssetManager assetManager, int mode) {
        this.assetManager = assetManager;
        this.mode = mode;
        // The blank tile is the maps library's "no tile here", so nothing is drawn in its place.
        this.blankTile = NO_TILE;
    }
    
    @Override
    public Tile getTile(int tileX, int tileY, int zoom) {
        if (hasTile(tileX, tileY, zoom)) {
            byte[] tileData = loadTileBytes(tileX, tileY, zoom);
            
            if (tileData == null) {
                return blankTile;
            } else {
                return new Tile(TILE_SIZE, TILE_SIZE, tileData);
            }
        }
        return blankTile;
    }

    /**
     * Copies the stream into memory in 16 KB chunks until read returns -1. Any exception, such as
     * the IOException from opening a missing asset, is logged and turned into null, which getTile
     * maps to the blank tile. The finally block closes both streams and ignores close failures, so
     * cleanup never masks the result.
     */
    private byte[] loadTileBytes(int x, int y, int z) {
        ByteArrayOutputStream buffer = null;
        InputStream is = null;
        try {
            // Read tile
            is = openTile(x, y, z);
            buffer = new ByteArrayOutputStream();

            byte[] data = new byte[BUFFER_SIZE];
            int nRead;
            while ((nRead = is.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, nRead);
            }

            buffer.flush();

            return buffer.toByteArray();
        } catch (Exception e) {
            Timber.e(e, null);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
            try {
                if (buffer != null) {
                    buffer.close();
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    protected InputStream openTile(int x, int y, int z) throws IOException {
        if (this.mode != SOURCE_MODE) {
            // The name is built as zoom-x_y, so zoom 2, x 3, y 1 opens "tiles/2-3_1.png".
            return assetManager.open("tiles/" + z + "-" + x + "_" + y + ".png");
        } else {
            return assetManager.open("tiles/" + z + "-" + x + "_" + y + ".png");
        }
    }
    
    protected boolean hasTile(int x, int y, int z) {
        // Only upper bounds are checked; a zoom with no entry (above 3) has no tiles.
        ZoomBounds bounds = zoomBounds.get(z);
        // At zoom 2 the bounds are (3, 3), so x and y from 0 to 3 pass and a request for x 4 is
        // rejected without touching the assets.
        return bounds != null && x <= bounds.maxX && y <= bounds.maxY;
    }

    private static class ZoomBounds {
        int maxX;
        int maxY;
        
        public ZoomBounds(int maxX, int maxY) {
            this.maxX = maxX;
            this.maxY = maxY;
        }
    }
}
