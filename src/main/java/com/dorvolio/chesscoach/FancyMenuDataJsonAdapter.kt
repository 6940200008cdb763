package com.dorvolio.chesscoach

import ab.a0_2
import ba.g0_2
import ba.l0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2

/**
 * Subtitle is the only FancyMenuData field allowed to be absent or null; every other field must
 * arrive with a value.
 */
class FancyMenuDataJsonAdapter(
    moshi: g0_2,
) : l_2<FancyMenuData>() {
    /**
     * Branch numbers in fromJson follow this order, 0 for "id" through 6 for "hasCloseButton";
     * reorder both together.
     */
    private val options: p_2 =
        p_2.a("id", "prompt", "subtitle", "hasBackButton", "menuOptions", "isDismissible", "hasCloseButton")

    private val stringAdapter: l_2<String> = moshi.c(String::class.java, a0_2.a, "id")
    private val nullableStringAdapter: l_2<String?> = moshi.c(String::class.java, a0_2.a, "subtitle")
    private val booleanAdapter: l_2<Boolean> = moshi.c(Boolean::class.javaPrimitiveType!!, a0_2.a, "hasBackButton")
    private val listOfFancyMenuOptionAdapter: l_2<List<FancyMenuOption>> =
        moshi.c(l0_2.f(List::class.java, FancyMenuOption::class.java), a0_2.a, "menuOptions")

    override fun toString(): String = "GeneratedJsonAdapter(FancyMenuData)"

    override fun fromJson(reader: r_2): FancyMenuData {
        // A null left after the loop means the key never arrived; a repeated key keeps its last
        // value.
        var id: String? = null
        var prompt: String? = null
        var subtitle: String? = null
        var hasBackButton: Boolean? = null
        var menuOptions: List<FancyMenuOption>? = null
        var isDismissible: Boolean? = null
        var hasCloseButton: Boolean? = null

        reader.c()
        while (reader.j()) {
            when (reader.R(options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }

                // A required key given null fails here, inside the loop; one that never appears
                // fails after it.
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw da.f_2.j("id", "id", reader)

                1 ->
                    prompt = stringAdapter.fromJson(reader) ?: throw da.f_2.j("prompt", "prompt", reader)

                2 ->
                    subtitle = nullableStringAdapter.fromJson(reader)

                3 ->
                    hasBackButton = booleanAdapter.fromJson(reader) ?: throw da.f_2.j("hasBackButton", "hasBackButton", reader)

                4 ->
                    menuOptions = listOfFancyMenuOptionAdapter.fromJson(reader) ?: throw da.f_2.j("menuOptions", "menuOptions", reader)

                5 ->
                    isDismissible = booleanAdapter.fromJson(reader) ?: throw da.f_2.j("isDismissible", "isDismissible", reader)

                6 ->
                    hasCloseButton = booleanAdapter.fromJson(reader) ?: throw da.f_2.j("hasCloseButton", "hasCloseButton", reader)
            }
        }
        reader.f()

        // Required fields are checked only once the object is fully read, so input key order does
        // not matter.
        return FancyMenuData(
            id = id ?: throw da.f_2.e("id", "id", reader),
            prompt = prompt ?: throw da.f_2.e("prompt", "prompt", reader),
            subtitle = subtitle,
            hasBackButton = hasBackButton ?: throw da.f_2.e("hasBackButton", "hasBackButton", reader),
            menuOptions = menuOptions ?: throw da.f_2.e("menuOptions", "menuOptions", reader),
            isDismissible = isDismissible ?: throw da.f_2.e("isDismissible", "isDismissible", reader),
            hasCloseButton = hasCloseButton ?: throw da.f_2.e("hasCloseButton", "hasCloseButton", reader),
        )
    }

    /**
     * Every key, subtitle included, is written each time, in this fixed order.
     */
    override fun toJson(writer: x_2, value_: FancyMenuData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.m("id")
        stringAdapter.toJson(writer, value_.id)
        writer.m("prompt")
        stringAdapter.toJson(writer, value_.prompt)
        writer.m("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.m("hasBackButton")
        booleanAdapter.toJson(writer, value_.hasBackButton)
        writer.m("menuOptions")
        listOfFancyMenuOptionAdapter.toJson(writer, value_.menuOptions)
        writer.m("isDismissible")
        booleanAdapter.toJson(writer, value_.isDismissible)
        writer.m("hasCloseButton")
        booleanAdapter.toJson(writer, value_.hasCloseButton)
        writer.h()
    }
}
