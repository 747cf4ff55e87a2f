/*
 * ConditionScreen subtype that carries an integer error code fixed when it is constructed.
 */
package app.cache2;

import app.compose.theme.ConditionScreen;

public final class ErrorResult extends ConditionScreen {

   public final int errorCode;

   public ErrorResult(int errorCode) {
      this.errorCode = errorCode;
   }

}
