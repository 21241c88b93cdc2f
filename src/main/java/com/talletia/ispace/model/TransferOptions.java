package com.talletia.ispace.model;

/**
 * 传输参数
 *
 *
 */
public class TransferOptions {
}
