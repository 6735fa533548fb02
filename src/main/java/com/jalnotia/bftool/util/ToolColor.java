package com.jalnotia.bftool.util;

/**
 * 颜色工具
 */
public class ToolColor {
}
