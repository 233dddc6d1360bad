/*
 * Declares no fields or methods, so only its type distinguishes instances.
 */
package com.veldato.module.common.Model;

public class ImageDetailEvent {
}
