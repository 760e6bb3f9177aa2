/*
 * Adds emoji handling to an EditText by routing its key listener, input connection and enabled
 * state through one helper object. The constructor builds an EnabledHelper, which attaches a
 * change watcher and an editable factory to the field; the outer methods then forward to it. Key
 * listeners and input connections pick up the emoji wrappers only when they are passed through
 * wrapKeyListener and onCreateInputConnection.
 */
package app.cloud;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public final class EmojiEditTextHelper {
   public final HelperBase helper;
   public int maxEmojiCount;
   public int replaceStrategy;

   public EmojiEditTextHelper(EditText editText, boolean expectInitialized) {
      this.maxEmojiCount = Integer.MAX_VALUE;
      this.replaceStrategy = 0;
      ArgumentChecks.checkNotNull(editText, "editText cannot be null");
      // Always constructs an EnabledHelper, so the watcher and editable factory are installed as
      // soon as this object exists.
      this.helper = new EmojiEditTextHelper.EnabledHelper(editText, expectInitialized);
   }

   public KeyListener wrapKeyListener(KeyListener keyListener) {
      return this.helper.wrapKeyListener(keyListener);
   }

   public boolean isEnabled() {
      return this.helper.isEnabled();
   }

   public InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info) {
      // A null connection is returned as null before it reaches the helper, which would otherwise
      // wrap it.
      return connection == null ? null : this.helper.onCreateInputConnection(connection, info);
   }

   public void setEnabled(boolean enabled) {
      this.helper.setEnabled(enabled);
   }

   /**
    * Contract that the outer class forwards to; a subclass decides how listeners and connections
    * are wrapped and where the enabled state lives.
    */
   public abstract static class HelperBase {
      public abstract KeyListener wrapKeyListener(KeyListener keyListener);

      public abstract InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info);

      public abstract boolean isEnabled();

      public abstract void setEnabled(boolean enabled);
   }

   public static class EnabledHelper extends HelperBase {
      public final EmojiChangeWatcher watcher;
      public final EditText editText;

      public EnabledHelper(EditText editText, boolean expectInitialized) {
         this.editText = editText;
         this.watcher = new EmojiChangeWatcher(editText, expectInitialized);
         // addTextChangedListener appends rather than replaces, so creating a second helper on the
         // same EditText registers a second watcher.
         editText.addTextChangedListener(this.watcher);
         editText.setEditableFactory(EmojiEditableFactoryImpl.getInstance());
      }

      @Override
      public KeyListener wrapKeyListener(KeyListener keyListener) {
         // An already wrapped listener is returned unchanged so repeated calls never nest
         // wrappers; null stays null.
         if (keyListener instanceof EmojiKeyListenerWrapper) {
            return keyListener;
         } else if (keyListener == null) {
            return null;
         } else {
            // NumberKeyListener instances pass through unwrapped, so numeric fields keep their
            // plain key handling.
            return keyListener instanceof NumberKeyListener ? keyListener : new EmojiKeyListenerWrapper(keyListener);
         }
      }

      @Override
      public InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info) {
         // Same guard as wrapKeyListener: an existing EmojiInputConnectionWrapper is reused
         // instead of being wrapped again.
         return connection instanceof EmojiInputConnectionWrapper ? connection : new EmojiInputConnectionWrapper(this.editText, connection, info);
      }

      @Override
      public boolean isEnabled() {
         // The enabled state is kept only in the watcher, so isEnabled and setEnabled both read
         // and write it there.
         return this.watcher.isEnabled();
      }

      @Override
      public void setEnabled(boolean enabled) {
         this.watcher.setEnabled(enabled);
      }
   }
}
