/*
 * Callback that receives a named event with its data as a string.
 */
package net.lordenix.payments.domain.service;

import org.jetbrains.annotations.NotNull;

public interface EventListener {
     void onEvent(@NotNull String eventName, @NotNull String eventData);
}
