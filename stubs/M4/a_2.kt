// Stand-in, not first-commit code: M4.a_2 is a minified image-library item type (b3.g_2's item).
package M4

interface a_2
