/*
 * Supplies a shared do-nothing click callback, which BaseGameActivity passes to its exit
 * confirmation dialog beside the callback that exits.
 */
package com.fennoza.snakes.and.ladders.activities;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpViewAction
  extends Lambda<Unit>
  implements Function1<View, Unit>
{
  /**
   * One shared instance. Clicking does nothing and just returns Unit.INSTANCE.
   */
  public static final NoOpViewAction INSTANCE;
  
  static
  {
    NoOpViewAction action = new NoOpViewAction();
    INSTANCE = action;
  }
  
  /**
   * super(1) records an arity of one, matching the single View argument.
   */
  public NoOpViewAction()
  {
    super(1);
  }
  
  @Override
  public Unit invoke(View view)
  {
    return Unit.INSTANCE;
  }
}
