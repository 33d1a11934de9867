package com.talmeto.duelmania

/**
 * The nullable message prefix, read from messages.prefix when the file loads.
 */
var prefix = DuelMania.duelData.getString("messages.prefix")
