/*
 * Closes a ProgressDialog that is still showing after 60 seconds. The sleep blocks the running
 * thread, and dismiss is posted to the host activity's UI thread because Android views may only be
 * touched there; an interrupt is rethrown unchecked.
 */
package app.game.dialog;

public final class DismissDialogRunnable implements Runnable
{
    public final ProgressDialog dialog;

    @Override
    public final void run() {
        try {
            Thread.sleep(60000L);
            if (dialog.isShowing()) {
                dialog.hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        dialog.dismiss();
                    }
                });
            }
        }
        catch (InterruptedException ex) {
            throw sneakyThrow(ex);
        }
    }

    public DismissDialogRunnable(final ProgressDialog dialog) {
        this.dialog = dialog;
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
