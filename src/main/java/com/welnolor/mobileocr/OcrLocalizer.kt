/*
 * Declares the OcrLocalizer interface, which has no members of its own.
 */
package com.welnolor.mobileocr

interface OcrLocalizer
