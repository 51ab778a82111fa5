package com.fennoza.snakes.and.ladders.activities;

import android.view.View;

import h.e;
import h.g.a.l;
import h.g.b.g_2;

public final class NoOpViewAction
  extends g_2
  implements l<View, e>
{
  /**
   * One shared instance. Clicking does nothing and just returns e.a.
   */
  public static final NoOpViewAction INSTANCE;
  
  static
  {
    NoOpViewAction action = new NoOpViewAction();
    INSTANCE = action;
  }
  
  public NoOpViewAction()
  {
    super(1);
  }
  
  @Override
  public Object c(Object view)
  {
    return e.a;
  }
}
