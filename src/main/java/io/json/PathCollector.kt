/*
 * Walks the first stackSize entries of the parallel arrays, adding names or indices by scope code.
 */
package io.json

object PathCollector {
  fun toPathList(
    stackSize: Int,
    stack: IntArray,
    pathNames: Array<String?>,
    pathIndices: IntArray
  ): List<Any> {
    val list = ArrayList<Any>()
    var i = 0
    while (i < stackSize) {
      // Scopes 3 to 5 contribute their name, scopes 1 and 2 their index.
      when (stack[i]) {
        3, 4, 5 -> {
          // Null names are skipped, so the list can be shorter.
          pathNames[i]?.let { list.add(it) }
        }
        1, 2 -> {
          list.add(pathIndices[i])
        }
      }
      i++
    }
    return list
  }
}
