/*
 * Orders the main menu pages; each ordinal is a pager position.
 */
package com.melberio.chayen.ui.main

enum class Menu {
  POPULAR, CATEGORY, NEW
}
