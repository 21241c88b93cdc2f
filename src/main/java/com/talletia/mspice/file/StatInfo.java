/*
 * Plain record of storage statistics as block counts, block size and byte totals; it holds no
 * logic.
 */
package com.talletia.mspice.file;

/**
 * 存储空间统计：块数、块大小与字节数
 */
public class StatInfo {
    public long blockCount;
    public long availableBlocks;
    public long blockSize;
    public long freeBlocks;
    public long totalBytes;
    public long availableBytes;
    public long freeBytes;
}
