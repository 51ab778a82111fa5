/*
 * Finish-dialog button action chosen by kind: 1 closes the activity, 0 resets its board for its
 * stored playerIndex.
 */
package com.fennoza.snakes.and.ladders.activities;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishDialogAction
  extends Lambda<Unit>
  implements Function1<View, Unit>
{
  public final int kind;
  /**
   * Typed Object but cast to BaseGameActivity on each click, so any other type throws
   * ClassCastException.
   */
  public final Object activity;
  
  public FinishDialogAction(int kind, Object activity)
  {
    super(1);
    this.kind = kind;
    this.activity = activity;
  }
  
  @Override
  public final Unit invoke(View view)
  {
    Unit unit = Unit.INSTANCE;
    switch (kind)
    {
    default: 
      // Kind values other than 0 and 1 throw NullPointerException.
      throw null;
    case 1: 
      ((BaseGameActivity)activity).finish();
      return unit;
    case 0: 
      BaseGameActivity gameActivity = (BaseGameActivity)activity;
      gameActivity.resetBoard(gameActivity.playerIndex);
      return unit;
    }
  }
}
