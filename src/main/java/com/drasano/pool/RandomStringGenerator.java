/*
 * Builds random strings with one shared java.util.Random, one character per requested length; a
 * length of 0 gives an empty string.
 */
package com.drasano.pool;

import java.util.Random;

 public class RandomStringGenerator {

        private Random random = new Random();

        public String randomAsciiString(int length) {
            return randomCharsInRange(length, 95);
        }

        public String randomCharsInRange(int length, int range) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < length; i++) {
                // nextInt(range) yields 0 to range-1, so characters start at code 32. With range
                // 95 from randomAsciiString they span 32 to 126, the printable ASCII characters.
                b.append((char) (random.nextInt(range) + 32));
            }
            return b.toString();
        }

        public String randomLowerAlpha(int length) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < length; i++) {
                b.append((char) (random.nextInt(26) + 97));// 97=a
            }
            return b.toString();
        }
    }
