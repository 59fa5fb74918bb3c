package com.melberio.chayen;

public class BR {
  public static final int _all = 0;

  public static final int buttonText = 1;

  public static final int categories = 2;

  public static final int category = 3;

  public static final int coin = 4;

  public static final int country = 5;

  public static final int deck = 6;

  public static final int icon = 7;

  public static final int onClick = 8;

  public static final int price = 9;

  public static final int ranking = 10;

  public static final int shouldHighlight = 11;

  public static final int viewModel = 12;

  public static final int visible = 13;
}
