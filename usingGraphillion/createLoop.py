# Prints the shortest loop of the graph in argv[1] (a list literal of edges (u, v)) that holds
# every stroke in argv[2] (a list literal of vertex lists), as its vertices in loop order,
# starting along the first stroke.
import sys
from ast import literal_eval
from graphillion import GraphSet

GraphSet.set_universe(literal_eval(sys.argv[1]))
strokes = literal_eval(sys.argv[2])
loops = GraphSet.cycles()
for stroke in strokes:
    for edge in zip(stroke, stroke[1:]):
        loops = loops.including(edge)
loop = next(loops.min_iter())

neighbours = {}
for u, v in loop:
    neighbours.setdefault(u, []).append(v)
    neighbours.setdefault(v, []).append(u)
path = strokes[0][:2]
while len(path) < len(loop):
    a, b = neighbours[path[-1]]
    path.append(a if a != path[-2] else b)
print(' '.join(str(x) for x in path))
