package com.cylelia.heike.util;

import com.cylelia.heike.R;

/**
 * 常量
 */
public interface Constants {

	/**
	 * The entries of chapters 1 to 7, the "listKey" values "1" to "7".
	 */
	int[] CHAPTERS = { R.array.chapter1, R.array.chapter2, R.array.chapter3,
			R.array.chapter4, R.array.chapter5, R.array.chapter6,
			R.array.chapter7 };
}
