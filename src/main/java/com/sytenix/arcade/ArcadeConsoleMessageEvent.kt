package com.sytenix.arcade

/**
 * A message that an Arcade script wrote to the console.
 *
 * @property context the context of the script that wrote the message
 * @property message the message
 */
public class ArcadeConsoleMessageEvent internal constructor(
    public val context: ArcadeConsoleMessageContext,
    public val message: String
)
