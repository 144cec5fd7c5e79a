/*
 * Empty interface that declares no methods.
 */
package com.obvalio.yiwandian.view;

public interface PlaceholderInterface {
}
