package com.dorvolio.chesscoach

import x9.d0_2
import x9.o_2
import x9.q_2
import x9.t_2
import x9.y_2

object CoachEngineAdapters {
    @d0_2
    fun writeCoachEngineState(state: CoachEngineState): String {
        // The state is written as its raw data string, with nothing wrapped around it.
        return state.data
    }

    @d0_2
    fun writeShowcase(writer: y_2, value: ShowcaseState, showcaseDataAdapter: q_2<ShowcaseData>) {
        showcaseDataAdapter.toJson(writer, value.toShowcaseData())
    }

    @o_2
    fun readShowcase(reader: t_2, showcaseDataAdapter: q_2<ShowcaseData>): ShowcaseState? {
        // A null result from the data adapter gives a null state rather than an error.
        return showcaseDataAdapter.fromJson(reader)?.showcaseState
    }
}
