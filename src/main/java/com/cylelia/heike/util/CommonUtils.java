/*
 * Keeps one shared SoundPool for the click effect. initSound must run before SoundClick, or
 * soundPool is still null.
 */
package com.cylelia.heike.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.cylelia.heike.R;

/**
 * 公共方法
 */
public class CommonUtils {

	private static SoundPool soundPool;
	private static int clickSound;

	// 初始化SoundPool对象，加载单击音乐
	public static void initSound(Context context) {
		// maxStreams 1 lets only one click play at a time. srcQuality 0 is the documented default.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		clickSound = soundPool.load(context, R.raw.click, 1);
	}

	// 播放单击音乐
	public static void SoundClick() {
		soundPool.play(clickSound, 1, 1, 0, 0, 1);
	}
}
