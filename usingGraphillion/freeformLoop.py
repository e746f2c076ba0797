# Prints the least-weight loop through every vertex of the weighted graph in argv[1],
# a list literal of edges (u, v, w), as "u1 v1 u2 v2 ...".
import sys
from ast import literal_eval
from graphillion import GraphSet

GraphSet.set_universe(literal_eval(sys.argv[1]))
loop = next(GraphSet.cycles(is_hamilton=True).min_iter())
print(' '.join(str(x) for edge in loop for x in edge))
