/*
 * Streams bytes from the app's packaged assets through the open, read and close contract of its
 * TransferDataSource base. open() maps the URI path to an asset name, opens it, skips to the
 * requested position and records how many bytes may still be read. read() counts that budget down,
 * and close() releases the stream. Listener notifications bracket each phase, and IOExceptions
 * surface as AssetReadException with a numeric reason.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamSource extends TransferDataSource {
  /**
   * The value -1 means the length is unknown, and 0 makes read() return -1 for end of input.
   */
  public long bytesRemaining;
  /**
   * Ensures notifyClosed fires only after a successful open, and only once.
   */
  public boolean opened;

  public final AssetManager assets;
  @Nullable
  public InputStream stream;
  @Nullable
  public Uri uri;

  public static final class AssetReadException extends BaseDataSourceException {

    public AssetReadException(@Nullable IOException ioException, int reason) {
      super(ioException, reason);
    }
  }

  public AssetStreamSource(Context context) {
    super(false);
    this.assets = context.getAssets();
  }

  @Override
  public final long open(SourceSpec spec) throws AssetReadException {
    try {
      Uri uri = spec.uri;
      this.uri = uri;
      String path = uri.getPath();
      // fails fast when the URI has no path
      path.getClass();
      // Both /android_asset/x and /x map to the asset x; the 15 stripped characters are the
      // /android_asset/ prefix.
      if (path.startsWith("/android_asset/")) {
        path = path.substring(15);
      } else if (path.startsWith("/")) {
        path = path.substring(1);
      }
      notifyOpening(spec);
      InputStream open = this.assets.open(path, 1);
      this.stream = open;
      // If fewer bytes can be skipped than requested, the position lies beyond the data, and open
      // fails with reason 2008.
      if (open.skip(spec.position) < spec.position) {
        throw new AssetReadException(null, 2008);
      }
      long length = spec.length;
      if (length != -1) {
        this.bytesRemaining = length;
      } else {
        // Without a requested length, available() supplies the rest of the stream. A result of
        // Integer.MAX_VALUE is treated as unknown and stored as -1.
        long available = (long) this.stream.available();
        this.bytesRemaining = available;
        if (available == 2147483647L) {
          this.bytesRemaining = -1L;
        }
      }
      this.opened = true;
      notifyOpened(spec);
      return this.bytesRemaining;
    } catch (AssetReadException e) {
      throw e;
    } catch (IOException e2) {
      // A FileNotFoundException maps to reason 2005 and any other IOException to 2000.
      throw new AssetReadException(e2, e2 instanceof FileNotFoundException ? 2005 : 2000);
    }
  }

  @Override
  public final void close() throws AssetReadException {
    this.uri = null;
    try {
      InputStream inputStream = this.stream;
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      throw new AssetReadException(e, 2000);
    } finally {
      // Runs even if closing throws, so the stream reference is cleared and a close notification
      // still follows a successful open.
      this.stream = null;
      if (this.opened) {
        this.opened = false;
        notifyClosed();
      }
    }
  }

  @Override
  @Nullable
  public final Uri getUri() {
    return this.uri;
  }

  @Override
  public final int read(byte[] buffer, int offset, int length) throws AssetReadException {
    if (length == 0) {
      return 0;
    }
    long remaining = this.bytesRemaining;
    if (remaining == 0) {
      return -1;
    }
    try {
      if (remaining != -1) {
        // Caps the request by the remaining budget: with 10 bytes left and a 4096-byte request, at
        // most 10 are read.
        length = (int) Math.min(remaining, (long) length);
      }
      int read = this.stream.read(buffer, offset, length);
      if (read != -1) {
        long currentRemaining = this.bytesRemaining;
        if (currentRemaining != -1) {
          this.bytesRemaining = currentRemaining - ((long) read);
        }
        notifyBytesRead(read);
      }
      return read;
    } catch (IOException e) {
      throw new AssetReadException(e, 2000);
    }
  }
}
