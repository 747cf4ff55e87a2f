/*
 * Final ConditionScreen subtype that adds no fields or behaviour of its own.
 */
package app.cache2;

import app.compose.theme.ConditionScreen;

public final class DefaultResult extends ConditionScreen {}
