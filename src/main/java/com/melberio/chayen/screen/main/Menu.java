/*
 * Main pages, whose ordinals 0, 1 and 2 are the pager positions.
 */
package com.melberio.chayen.screen.main;

public enum Menu {
	POPULAR,
	CATEGORY,
	NEW
}
