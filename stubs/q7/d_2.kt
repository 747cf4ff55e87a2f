// Stand-in, not first-commit code: q7.d_2 is the in-app billing helper's table of error texts under its shortened name
// (Play Billing is not served; the billing stand-in answers unpaid). n lists the billing response codes by their code
// (0..8), o the helper's own failures by -1000 - code (-1000 .. -1010), each as "code:name".
package q7

object d_2 {
    @JvmField
    val n: List<String> = listOf(
        "OK", "User Canceled", "Service Unavailable", "Billing Unavailable", "Item Unavailable", "Developer Error",
        "Error", "Item Already Owned", "Item Not Owned",
    ).mapIndexed { code, name -> "$code:$name" }

    @JvmField
    val o: List<String> = listOf(
        "OK", "Remote Exception", "Bad Response", "Verification Failed", "Send Intent Failed", "User Cancelled",
        "Unknown Purchase Response", "Missing Token", "Unknown Error", "Subscriptions Not Available",
        "Invalid Consumption Attempt",
    ).mapIndexed { index, name -> "${if (index == 0) 0 else -1000 - index}:$name" }
}
