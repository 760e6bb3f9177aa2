/*
 * Adapts a GifDrawable to Glide's resource and Initializable contracts. The reported size is the
 * drawable's h() value, initialize calls prepareToDraw on what d() returns, and recycle stops
 * playback before calling j().
 */
package app.cloud;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableResource extends BaseDrawableResource implements Initializable {
    public GifDrawableResource(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public Class getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        return ((GifDrawable) this.resource).h();
    }

    @Override
    public void initialize() {
        ((GifDrawable) this.resource).d().prepareToDraw();
    }

    @Override
    public void recycle() {
        ((GifDrawable) this.resource).stop();
        ((GifDrawable) this.resource).j();
    }
}
