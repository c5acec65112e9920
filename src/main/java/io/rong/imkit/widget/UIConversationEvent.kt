/*
 * Carries one UIConversation as an event payload.
 */
package io.rong.imkit.widget

import io.rong.imkit.model.UIConversation

class UIConversationEvent(val uiConversation: UIConversation)
