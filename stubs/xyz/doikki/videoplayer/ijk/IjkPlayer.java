// Stand-in for DKPlayer's ijk engine (xyz.doikki.videoplayer.ijk.IjkPlayer): plays through the served
// DKPlayer Android MediaPlayer engine.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

public class IjkPlayer extends AndroidMediaPlayer {
    public IjkPlayer(Context context) {
        super(context);
    }
}
